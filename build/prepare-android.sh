#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), compiles the app's and the libraries' resources with Debian's aapt (R.java for
# every package and the resource package that Robolectric reads), and gathers the Kotlin sources
# that the build's exclusion list (the <excludes> of pom.xml) does not name into target/kotlin-src.
set -euo pipefail
base="$1"
target="$base/target"
aars="$target/aars"
gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
stamp="$target/aars/.unpacked"
if [ ! -f "$stamp" ]; then
  for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; fi
    done
    # aapt 1 rejects <id name=".."/> in values files.
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
  done
  touch "$stamp"
fi
args=(); pkgs=()
for dir in "$aars"/*/; do
  dir="${dir%/}"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -A "$base/src/main/assets" "${args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/shoppix.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/shoppix.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.kantarworldpanel.shoppix
PROPS

# Kotlin sources in the build: every .kt file under src/main/java that no <exclude> names.
rm -rf "$target/kotlin-src"; mkdir -p "$target/kotlin-src"
excludes=$(grep -o '<exclude>[^<]*</exclude>' "$base/pom.xml" | sed 's#</*exclude>##g' || true)
set -f
(cd "$base/src/main/java" && find . -name '*.kt' | sed 's#^\./##') | while read -r kt; do
  skip=0
  for ex in $excludes; do
    case "$kt" in $ex) skip=1 ;; esac
    case "$ex" in */\*\*) case "$kt" in "${ex%\*\*}"*) skip=1 ;; esac ;; esac
  done
  if [ $skip = 0 ]; then mkdir -p "$target/kotlin-src/$(dirname "$kt")"; cp "$base/src/main/java/$kt" "$target/kotlin-src/$kt"; fi
done
set +f
