/*
 * Adds custom JSON reading for Schedule.Submission to Gson. The factory hands out its wrapping
 * adapter only for that exact class and leaves every other type, subclasses included, to Gson's
 * normal lookup.
 */
package com.renviro.Util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SubmissionDataAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // We use gson if it is not our object that is being created
        if (type.getRawType() != Schedule.Submission.class){
            // Returning null makes Gson move on to the next factory for this type.
            return null;
        }

        // getDelegateAdapter skips this factory and returns the next matching adapter. The wrapper
        // can then fall back to normal reflection without recursing into itself.
        TypeAdapter defaultAdapter = gson.getDelegateAdapter(this, type);
        return (TypeAdapter<T>) new SubmissionAdapter(defaultAdapter);

    }

    // Reads a bare number in place of a submission object as an empty submission.
    public class SubmissionAdapter extends TypeAdapter<Schedule.Submission> {

        protected TypeAdapter<Schedule.Submission> defaultAdapter;

        public SubmissionAdapter(TypeAdapter<Schedule.Submission> defaultAdapter) {
            this.defaultAdapter = defaultAdapter;
        }

        /**
         * Writing is unchanged; only reading is customised.
         */
        public void write(JsonWriter out, Schedule.Submission value) throws IOException {
            defaultAdapter.write(out, value);
        }

        public Schedule.Submission read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                // The number is consumed first so that the reader is left at the next token, just
                // as after a full object read.
                in.skipValue();
                // Submission is an inner class, so a throwaway Schedule instance supplies the
                // enclosing object.
                return new Schedule().new Submission(0,0);
            } else {
                return defaultAdapter.read(in);
            }
        }

    }

}
