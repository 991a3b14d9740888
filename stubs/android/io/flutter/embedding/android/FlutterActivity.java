// Stand-in for io.flutter.embedding.android.FlutterActivity (no registry serves it): the Flutter engine behind the chat and discussion screens is not rebuilt; this plain activity shows the route it was given.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class FlutterActivity extends Activity {

    public static final String EXTRA_INITIAL_ROUTE = "route";

    /**
     * The real activity runs a Flutter engine at the given route; this one only shows the route as
     * text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView route = new TextView(this);
        route.setText(getIntent().getStringExtra(EXTRA_INITIAL_ROUTE));
        setContentView(route);
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    public static class NewEngineIntentBuilder {
        private String initialRoute = "/";

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, FlutterActivity.class).putExtra(EXTRA_INITIAL_ROUTE, initialRoute);
        }
    }
}
