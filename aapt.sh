#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): links src/main/res with every AAR's res under Debian's
# aapt v1, writes the R classes, unpacks the AARs' classes into target/classes and tells
# Robolectric where the manifest and the linked resources are.
set -euo pipefail
aars=$1 gen=$2
base=$(cd "$(dirname "$0")" && pwd)
target=$(dirname "$aars")
x=$target/aar-x cls=$target/classes
rm -rf "$x" "$gen"
mkdir -p "$x" "$gen" "$cls/com/android/tools"
res=() assets=() pkgs=()
# qmui first: the first -S wins where two libraries give one resource.
for a in "$aars"/qmui-*.aar $(ls "$aars"/*.aar | grep -v /qmui-); do
    d=$x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qqo "$j" -d "$cls" -x META-INF/MANIFEST.MF
    done
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
    [ -d "$d/assets" ] && assets+=(-A "$d/assets")
    [ -d "$d/res" ] || continue
    # aapt v1 wants <item type="id"> and no format on redefined android: attrs.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
         s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
         s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g' {} +
    # ids that are referred to but never declared
    used=$(grep -rhoE '@id/[A-Za-z0-9_.]+' "$d/res" | cut -d/ -f2 | sort -u || true)
    made=$( (grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$d/res" | cut -d/ -f2;
             grep -rhoE 'type="id" name="[^"]+"' "$d/res" | cut -d'"' -f4) | sort -u || true)
    missing=$(comm -23 <(echo "$used") <(echo "$made") | grep . || true)
    if [ -n "$missing" ]; then
        mkdir -p "$d/res/values"
        { echo '<resources>'; for i in $missing; do echo "<item type=\"id\" name=\"$i\"/>"; done
          echo '</resources>'; } > "$d/res/values/aapt-ids.xml"
    fi
    res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx eyjj.bashd.oqh.zhaoz | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" -F "$target/res.ap_"
cat > "$cls/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/res.ap_
android_custom_package=eyjj.bashd.oqh.zhaoz
EOF
