#!/usr/bin/env bash
# Maven's Android glue (exec-maven-plugin, generate-sources). Usage:
#   android-prep.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK [MORE_R_PACKAGES a:b:c]
# Unzips target/aar/{main,test}/*.aar; their classes go into target/classes (test-only AARs: target/test-classes);
# aapt v1 links app res + library res -> target/android/resources.ap_ + R.java (app + library packages);
# writes com/android/tools/test_config.properties for Robolectric. Needs Debian's aapt, android-framework-res, unzip.
# Also copies src/main/java less build-excludes.txt into target/filtered-src, which both compilers read.
set -euo pipefail
BASEDIR=$1 BUILD=$2 APP_PKG=$3 FRAMEWORK_RES=$4 MORE_PKGS=${5:-}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
OUT=$BUILD/android
GEN=$BUILD/generated-sources/r
SRC=$BUILD/filtered-src
rm -rf "$SRC"; cp -rp "$BASEDIR/src/main/java" "$SRC"
while IFS= read -r line; do
  case "$line" in ''|'#'*) continue ;; esac
  rm -rf "${SRC:?}/$line"
done < "$BASEDIR/build-excludes.txt"
mkdir -p "$OUT/aars" "$BUILD/classes" "$BUILD/test-classes" "$BUILD/test-config/com/android/tools"
[ -d "$ASSETS" ] || { ASSETS=$OUT/assets; mkdir -p "$ASSETS"; }

fix_res() {
  local res=$1 ids declared
  # <id name="x"/> is aapt2-only; a framework attr re-declared with a format is "already defined" in aapt v1
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;'
  # aapt v1 fails on @id/x used before the file that declares @+id/x: declare every @+id in values
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res" | sed 's|@+id/||' | sort -u || true)
  [ -n "$ids" ] || return 0
  declared=$(grep -rhoE '<item[^>]*type="id"[^>]*>' "$res"/values* 2>/dev/null \
             | grep -oE 'name="[^"]+"' | cut -d'"' -f2 | sort -u || true)
  mkdir -p "$res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    comm -23 <(echo "$ids") <(echo "$declared") | sed 's|.*|  <item type="id" name="&"/>|'
    echo '</resources>'; } > "$res/values/zz-aapt1-ids.xml"
}

unpack() {  # AAR_FILE CLASSES_DIR
  local aar=$1 classes=$2 dir jar
  dir=$OUT/aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then fix_res "$dir/res"; fi
    # served only as a support-library build: rename its support classes to AndroidX
    if [ "$(unzip -p "$dir/classes.jar" 2>/dev/null | grep -acE 'android/support/v4/view/NestedScrollingParent|com/scwang/smart/refresh')" != 0 ]; then
      python3 "$BASEDIR/tools/jetify.py" "$dir/classes.jar" "$dir/classes.jar.new" && mv "$dir/classes.jar.new" "$dir/classes.jar"
    fi
    touch "$dir/.stamp"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
}

S_ARGS=(); PKGS=()
for aar in "$BUILD"/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$BUILD/classes"
  dir=$OUT/aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then S_ARGS+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$dir/R.txt" ] && [ -f "$dir/classes.jar" ] \
     && [ "$(unzip -p "$dir/classes.jar" | grep -acF "${pkg//.//}/R\$" || true)" != 0 ]; then
    PKGS+=("$pkg")
  fi
done
for aar in "$BUILD"/aar/test/*.aar; do   # test-only AARs: classes only
  [ -e "$aar" ] || continue
  [ -e "$BUILD/aar/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$BUILD/test-classes"
done
rm -f "$BUILD/classes/META-INF/MANIFEST.MF" "$BUILD/test-classes/META-INF/MANIFEST.MF"

if [ -n "$MORE_PKGS" ]; then PKGS+=("$MORE_PKGS"); fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${S_ARGS[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK_RES" -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" \
  ${EXTRA:+--extra-packages "$EXTRA"}

cat > "$BUILD/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $((${#S_ARGS[@]} / 2)) library res dirs; R classes for $APP_PKG ${EXTRA//:/ }"
