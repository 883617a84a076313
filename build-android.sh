#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
# puts the classes of the unpacked AARs on the class paths, has aapt make R.java and the compiled
# resources from src/main/res and the AARs' res, and tells Robolectric where they are.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=() packages=()
for file in "$target"/aar/*.aar; do
  name=$(basename "$file" .aar) aar=$target/aar/$(basename "$file" .aar)
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  case $name in
    monitor-*|espresso-*) dest=$target/test-classes ;;
    *) dest=$target/classes
       [ -d "$aar/res" ] && res+=(-S "$aar/res")
       packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)") ;;
  esac
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# the in-tree Manifest.java is the source of the permission names
rm -f "$target/generated-sources/r/com/ellenor/ellenor/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ellenor.ellenor
PROPS
