#!/bin/bash
# Puts the Android libraries (AARs) that Maven copied into target/aars to work. Maven puts no AAR
# on a class path, so each one is unpacked and its classes.jar unpacked into target/classes. Its resources are
# compiled with the app's through aapt: R classes for the app and for each library package, the
# resource APK, and the config file that points Robolectric at the manifest, that APK and the
# assets.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=()
mkdir -p target/classes
for file in target/aars/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && mkdir "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")
  (cd target/classes && jar xf "../../$aar/classes.jar" && rm -rf META-INF)
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p target/generated-sources/r target/robolectric/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/robolectric/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.caldaren.ECL_Learning_English
PROPERTIES
