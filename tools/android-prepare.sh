#!/usr/bin/env bash
# Prepares what an Android build tool would: the source set to compile (src/main/java and stubs/sdk less
# tools/excluded-sources.txt, or only the files that ONLY_REGEX matches), the AARs' classes on the class path (support-library ones rewritten to AndroidX),
# and R plus the resource package (Debian's aapt) that Robolectric loads.
# Usage: android-prepare.sh BASEDIR BUILDDIR EXTRA_PACKAGES FRAMEWORK_APK "JETIFY_ARTIFACTS" [ONLY_REGEX]
set -euo pipefail
base=$1 build=$2 extra=$3 framework=$4 jetify=" $5 " only=${6:-}
cd "$base"
unpack() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }
jarjar() { java -cp "$build/jetify-files/jarjar.jar:$build/jetify-files/asm.jar:$build/jetify-files/asm-commons.jar:$build/jetify-files/asm-tree.jar" \
  org.pantsbuild.jarjar.Main process "$base/tools/jetify.rules" "$1" "$2"; }

# 1. the source set
src=$build/generated-sources/app
rm -rf "$src"; mkdir -p "$src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' tools/excluded-sources.txt | grep -v '^$' | sort -u > "$build/excluded.txt"
for root in src/main/java stubs/sdk; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort | { if [ -z "$only" ]; then comm -23 - "$build/excluded.txt"; else grep -P "$only" || true; fi; } |
    while read -r f; do mkdir -p "$src/$(dirname "$f")"; ln -sf "$base/$root/$f" "$src/$f"; done
done

# 2. AARs and jars
mkdir -p "$build/classes" "$build/test-classes" "$build/aar"
res_dirs=()
for kind in aar-files aar-test-files; do
  out=$build/classes; [ $kind = aar-test-files ] && out=$build/test-classes
  for aar in "$build/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$build/aar/$name
    rm -rf "$dir"; unpack "$aar" "$dir"
    art=${name%-*}; art=${art##*.}
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] || continue
      if [[ "$jetify" == *" $art "* ]]; then jarjar "$j" "$j.jetified"; j=$j.jetified; fi
      unpack "$j" "$out"
    done
    if [ $kind = aar-files ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # forms that aapt2 takes and Debian's aapt 1 does not
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"|\1|g; s|(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")|\1\2|g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
      res_dirs+=(-S "$dir/res")
    fi
  done
done
for j in "$build"/jetify-files/*.jar; do
  case $(basename "$j") in jarjar.jar|asm*.jar) continue;; esac
  jarjar "$j" "$j.jetified"; unpack "$j.jetified" "$build/classes"
done
rm -rf "$build/classes/META-INF/services/javax.annotation.processing.Processor"
# ARouter's route tables (the source set's and arouter-api's own), registered by name as its build plugin would
routes=$({ (cd "$src" && find com/alibaba/android/arouter/routes -name 'ARouter$$[RPI]*.java'); (cd "$build/classes" && find com/alibaba/android/arouter/routes -name 'ARouter$$[RPI]*.class'); } 2>/dev/null | sed 's|\.java$||; s|\.class$||; s|/|.|g' | sort -u || true)
[ -z "$routes" ] || java -cp "$build/jetify-files/asm.jar" tools/ArouterRegister.java "$build/classes/com/alibaba/android/arouter/core/LogisticsCenter.class" $routes

# 3. resources and R
rdir=$build/generated-sources/r
rm -rf "$rdir" "$build/aapt"; mkdir -p "$rdir" "$build/aapt"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res_dirs[@]}" \
  "${assets[@]}" -J "$rdir" -F "$build/aapt/resources.ap_"
cp src/main/AndroidManifest.xml "$build/aapt/AndroidManifest.xml"
[ ! -e src/main/java/cn/miritra/user/Manifest.java ] || rm "$rdir/cn/miritra/user/Manifest.java"   # checked in
app=$rdir/cn/miritra/user/R.java
sed -i -E 's/public (static )?final class/public \1class/' "$app"
# every other package's R extends the app's, so its ids are the same fields
packages=$(echo "$extra" | tr ':' '\n'; for t in "$build"/aar/*/R.txt; do [ ! -s "$t" ] || sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$t")/AndroidManifest.xml"; done)
for p in $(echo "$packages" | sort -u); do
  if [ -e "src/main/java/${p//.//}/R.java" ]; then echo "R for $p is checked in: skipped" >&2; continue; fi
  mkdir -p "$rdir/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    grep -oE 'public static class [a-z_]+' "$app" | awk '{print "  public static final class "$4" extends cn.miritra.user.R."$4" {}"}'
    echo "}"; } > "$rdir/${p//.//}/R.java"
done
