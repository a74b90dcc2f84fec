#!/usr/bin/env bash
# 1) unpack each AAR copied by maven-dependency-plugin (target/aar-files) into target/aars/<path>/,
#    explode its classes.jar + libs/*.jar into target/classes (androidx/test/* AARs: target/test-classes),
#    make its res/ acceptable to aapt v1 (fix_res.py)                                  [once per AAR]
# 2) merge the AAR manifests into target/AndroidManifest.xml (merge_manifest.py)
# 3) aapt v1 -> app R.java + target/resources.ap_; fix_r.py puts back styleable entries for
#    post-API-29 framework attrs; gen_lib_r.py writes each AAR package's R from its R.txt
# 4) Robolectric's com/android/tools/test_config.properties (binary resources) in target/classes
# Python 3 (stdlib only), unzip, aapt and android-framework-res (Debian) must be installed.
# usage: aapt.sh <basedir> <targetdir> <framework-res.apk> <android-all.jar>
set -euo pipefail
BASE=$1; TARGET=$2; FW=$3; ANDROID_ALL=$4
FILES=$TARGET/aar-files; AARS=$TARGET/aars; GEN=$TARGET/generated-sources/r
mkdir -p "$AARS" "$TARGET/classes" "$TARGET/test-classes"
FW_ATTRS=$TARGET/framework-attrs.txt
[[ -s "$FW_ATTRS" ]] || aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$FW_ATTRS"
while IFS= read -r aar; do
  rel=${aar#"$FILES"/}; dir=$AARS/${rel%.aar}
  if [[ ! -f "$dir/.done" || "$aar" -nt "$dir/.done" ]]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$rel" in androidx/test/*) out=$TARGET/test-classes ;; *) out=$TARGET/classes ;; esac
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f "$j" ]] || continue
      # exit code 11 = an -x pattern matched nothing: fine
      unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [[ $? -eq 11 ]]
    done
    [[ -d "$dir/res" ]] && python3 "$BASE/src/build/fix_res.py" "$FW_ATTRS" "$dir/res"
    touch "$dir/.done"
  fi
done < <(find "$FILES" -name '*.aar' | LC_ALL=C sort)

# up to date? (no input newer than the last successful run)
STAMP=$TARGET/aapt.stamp
if [[ -f "$STAMP" && -d "$GEN" && -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/assets" "$FILES" "$BASE/src/build" -newer "$STAMP" -print -quit 2>/dev/null)" ]]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$GEN"; mkdir -p "$GEN"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
res_args=(-S "$BASE/src/main/res")
aar_dirs=()
while IFS= read -r m; do
  d=$(dirname "$m")
  aar_dirs+=("$d")
  if [[ -d "$d/res" && -n "$(ls -A "$d/res")" ]]; then res_args+=(-S "$d/res"); fi
done < <(find "$AARS" -name AndroidManifest.xml -not -path "$AARS/androidx/test/*" | LC_ALL=C sort)
MANIFEST=$TARGET/AndroidManifest.xml
mapfile -t lib_manifests < <(for d in "${aar_dirs[@]}"; do echo "$d/AndroidManifest.xml"; done)
python3 "$BASE/src/build/merge_manifest.py" "$BASE/src/main/AndroidManifest.xml" "$MANIFEST" "${lib_manifests[@]}"
asset_args=()
[[ -d "$BASE/src/main/assets" ]] && asset_args=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  "${res_args[@]}" "${asset_args[@]}" \
  -M "$MANIFEST" \
  -I "$FW" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
mapfile -t dropped < <(find "$AARS" -name .dropped-styleable-attrs -size +0)
(( ${#dropped[@]} == 0 )) || python3 "$BASE/src/build/fix_r.py" "$ANDROID_ALL" "$GEN" "${dropped[@]}"
python3 "$BASE/src/build/gen_lib_r.py" "$GEN/${app_pkg//.//}/R.java" "$GEN" "$app_pkg" "${aar_dirs[@]}"
cfg=$TARGET/classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$app_pkg
android_merged_assets=$BASE/src/main/assets
PROPS
touch "$STAMP"
echo "aapt: R for $app_pkg + $(find "$GEN" -name R.java | wc -l) R classes in all, $(( ${#res_args[@]} / 2 )) res dirs"
