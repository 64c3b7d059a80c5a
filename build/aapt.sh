#!/usr/bin/env bash
# Runs Debian's aapt at generate-sources: R for the app, for every package whose R the code imports and
# for each unpacked AAR's own package (their classes read an R that the app's build makes), and the
# resource APK that Robolectric is handed through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
out=$target/generated-sources/r
rm -rf "$out"
mkdir -p "$out" "$target/assets"

res=(-S src/main/res)
packages=(com.calsalia.fm com.calsalia.property com.calsalia.punching com.calsalia.quality com.calsalia.sc
          com.selvevio.plugin.common.library com.selvevio.sdk com.taldabex.guanjia com.taldabex.image
          com.taldabex.paylevyfee com.taldabex.qddialog io.rong.imkit)
for aar in "$target"/aars/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets/"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out" -F "$target/gj.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/gj.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=cn.com.firstpm.gj
PROPS
