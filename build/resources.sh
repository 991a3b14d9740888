#!/usr/bin/env bash
# Does the Android build steps that plain Maven lacks: unpacks the AAR libraries into the class
# folders, compiles and links all resources with Debian's aapt2 (R classes for the app and every
# library, and the resource APK with the assets), and writes the config Robolectric reads.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
target="$1"
framework=/usr/share/android-framework-res/framework-res.apk
aapt="$target/aapt"
mkdir -p "$aapt/lib" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

# unpack FOLDER CLASSES: unzips each AAR once, and its jars into CLASSES
unpack() {
    for aar in $(find "$1" -name '*.aar' 2>/dev/null); do
        dir="${aar%.aar}"
        # the test scope repeats the main AARs: only the test-only ones go to the test classes
        [ "$1" = "$target/aar/test" ] && [ -d "$target/aar/main/$(basename "$(dirname "$aar")")" ] && continue
        if [ ! -d "$dir" ]; then
            unzip -qo "$aar" -d "$dir"
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
            done
        fi
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

packages=""
links=()
for dir in $(find "$target/aar/main" -mindepth 2 -maxdepth 2 -type d | sort); do
    manifest="$dir/AndroidManifest.xml"
    [ -f "$manifest" ] || continue
    package=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        zip="$aapt/lib/$(basename "$dir").zip"
        [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
        links+=(-R "$zip")
        packages="$packages:$package"
    fi
done
rm -f "$aapt/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$aapt/app.zip"
aapt2 link -o "$aapt/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
    -A "$root/src/main/assets" --auto-add-overlay --java "$target/generated-sources/aapt" \
    --extra-packages "${packages#:}" "${links[@]}" -R "$aapt/app.zip"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$aapt/resources.ap_
android_custom_package=com.renviro
PROPS
