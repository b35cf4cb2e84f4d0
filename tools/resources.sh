#!/bin/bash
# Unpacks the AARs copied into <build>/aar onto the class path and makes R and the resource apk with aapt.
set -e
root=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
cd "$1"
mkdir -p classes generated-sources/r
res=(); pkgs=()
for f in aar/*.aar; do
  n=$(basename "$f" .aar); mkdir -p aar-x/$n; unzip -q -o "$f" -d aar-x/$n
  [ -f aar-x/$n/classes.jar ] && unzip -q -o aar-x/$n/classes.jar -d classes
  if [ -d aar-x/$n/res ] && [ -n "$(ls aar-x/$n/res)" ]; then
    res+=(-S aar-x/$n/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar-x/$n/AndroidManifest.xml | head -1))
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
# Robolectric reads the resources of this build folder
mkdir -p test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dradalor.browser\n' \
  "$root/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > test-classes/com/android/tools/test_config.properties
