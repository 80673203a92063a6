#!/usr/bin/env bash
# Android part of the build (run by the pom at generate-sources): unpacks the AARs' classes where
# javac, kotlinc and Robolectric see them, compiles and links the AARs' and the app's resources with
# Debian's aapt2 into R sources and a resources apk, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aapt" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
packages=()
flats=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  # androidx.test classes serve the tests alone
  case "$name" in monitor-*|espresso-idling-resource-*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
    flats+=("-R" "$T/aapt/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java "$T/generated-sources/r" --extra-packages "$extra" -o "$T/resources.apk" \
  "${flats[@]}" -R "$T/aapt/app.zip"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garlazo.iphone.controlcenter.alarm
PROPS
