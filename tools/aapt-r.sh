#!/bin/bash
# Android build glue for a plain Maven build (no Android Gradle Plugin):
#  1. puts every unpacked AAR's classes.jar (+ libs/*.jar) into target/classes, so kotlinc, javac and surefire see them;
#  2. runs aapt (v1, Debian package 'aapt') over src/main/res + every AAR's res/ to make R.java for the app package and
#     every library package (--extra-packages), plus the resource apk target/generated-resources/resources.ap_;
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
# Usage: aapt-r.sh <basedir> <app package> [extra R packages, colon-separated]
# Expects the AARs copied (maven-dependency-plugin copy-dependencies, includeTypes=aar) into target/aar-files/.
set -euo pipefail
BASE=${1:-.}; APP_PKG=${2:?app package}; EXTRA=${3:-}
cd "$BASE"; BASE=$(pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=target/generated-sources/r; OUT=target/generated-resources; CLS=target/classes
mkdir -p "$GEN" "$OUT" "$CLS" target/test-classes/com/android/tools
# unpack each AAR once (copied flat by dependency:copy-dependencies into target/aar-files)
for a in target/aar-files/*.aar; do
  [ -f "$a" ] || continue
  d=target/aars/$(basename "$a" .aar)
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
done
unz() { unzip -qqo "$1" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$CLS" || [ $? -eq 11 ]; }  # 11: an -x pattern matched nothing
RES=(); PKGS=()
# the AARs' assets (e.g. threetenabp's time-zone data) go into the resource apk, as the app's own would
rm -rf target/assets && mkdir -p target/assets
[ -d src/main/res ] && RES+=(-S src/main/res)
for d in target/aars/*/; do
  d=${d%/}
  # keep META-INF/*.kotlin_module: Kotlin needs it to find top-level/extension functions (e.g. core-ktx)
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j"; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." target/assets/
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
[ -n "$EXTRA" ] && PKGS+=($(echo "$EXTRA" | tr ':' ' '))
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
[ -n "${SKIP_AAPT:-}" ] || aapt package -m -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A target/assets -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" --extra-packages "$EXTRA_PKGS" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
# the R files carry ~100 MB of javadoc: drop the comment lines so kotlinc and javac parse them faster
[ -n "${SKIP_AAPT:-}" ] || find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$BASE/$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt-r: $(( ${#RES[@]} / 2 )) res dirs, R for $APP_PKG + $(echo "$EXTRA_PKGS" | tr ':' '\n' | grep -c .) library packages"
