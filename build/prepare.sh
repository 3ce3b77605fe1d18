#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: puts the AARs' classes on the class paths, compiles the
# app's and the AARs' resources with Debian's aapt into target/res.apk and the R classes, and lays
# out the sources to compile (src/main/java less the files named in not-built.txt, plus stubs/).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
java_home=$2
fw=/usr/share/android-framework-res/framework-res.apk
cd "$target"
rm -rf aars aar-res built-src generated-sources/aapt classes maven-status
mkdir -p aars aar-res classes test-classes generated-sources/aapt built-src

# 1. AAR classes
for a in aar-files/*.aar; do
  n=$(basename "$a" .aar)
  mkdir -p "aars/$n" && (cd "aars/$n" && unzip -qo "../../$a")
  [ -f "aars/$n/classes.jar" ] && (cd classes && unzip -qo "../aars/$n/classes.jar" )
  for j in "aars/$n"/libs/*.jar; do [ -f "$j" ] && (cd classes && unzip -qo "../$j" ); done
done
for a in aar-test-files/*.aar; do
  [ -f "$a" ] || continue
  d=$(mktemp -d) && (cd "$d" && unzip -qo "$target/$a" classes.jar && cd "$target/test-classes" && unzip -qo "$d/classes.jar" )
  rm -rf "$d"
done

# 2. resources: the app's first, then material, then the other libraries, core last
aapt dump resources "$fw" | grep -oE 'android:attr/[A-Za-z_]+' | sed 's/android:attr\///' | sort -u > fw-attrs.txt
resargs=(-S "$root/src/main/res")
libs=$(ls aars | grep -E '^material-' ; ls aars | grep -vE '^(material-|core-[0-9])'; ls aars | grep -E '^core-[0-9]')
pkgs=""
for n in $libs; do
  [ -d "aars/$n/res" ] || continue
  mkdir -p "aar-res/$n"
  python3 "$root/build/normalize_res.py" fw-attrs.txt "aars/$n/res" "aar-res/$n"
  resargs+=(-S "aar-res/$n")
  p=$(grep -oE 'package="[^"]+"' "aars/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs="$pkgs $p"
done
# the project's own R packages get full copies (Kotlin reads no static field through a subclass)
own=$(grep -v '^#' "$root/build/r-packages.txt" | paste -sd: -)
aapt package -f -m -J generated-sources/aapt -M "$root/src/main/AndroidManifest.xml" "${resargs[@]}" \
  -I "$fw" --auto-add-overlay -F res.apk --extra-packages "$own"
app=$(grep -oE 'package="[^"]+"' "$root/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
rfile=generated-sources/aapt/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$rfile"
kinds=$(grep -oE 'public static class [a-z_]+' "$rfile" | awk '{print $4}')
# the libraries' R classes read the app's table through subclasses
for p in $pkgs; do
  [ "$p" = "$app" ] && continue
  f=generated-sources/aapt/${p//.//}/R.java
  [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $app.R.$k {}"; done
    echo "}"; } > "$f"
done

# 3. the sources that are built
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > all-src.txt
{ grep -v "^#" "$root/not-built.txt" || true; } | sed "/^$/d" | sort > not-built.sorted
comm -23 all-src.txt not-built.sorted > built-src.txt
tar -C "$root/src/main/java" -cf - -T built-src.txt | tar -C built-src -xf -
# stand-ins that don't build yet are listed as stubs/java/<path>
(cd "$root/stubs/java" && find . -type f -name '*.java' | sed 's|^\./||' | sort) > all-stubs.txt
sed -n 's|^stubs/java/||p' not-built.sorted | comm -23 all-stubs.txt - > built-stubs.txt
tar -C "$root/stubs/java" -cf - -T built-stubs.txt | tar -C built-src -xf -
python3 "$root/build/gen_bindings.py" "$root/src/main/res" built-src generated-sources/aapt "$root/src/main/java" "$root/stubs/java"
echo "prepare: $(wc -l < built-src.txt) of $(wc -l < all-src.txt) sources built"

# 4. the native library stand-ins (stubs/native), for java.library.path
mkdir -p native
for c in "$root"/stubs/native/*.c; do
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "native/lib${n//_/-}.so" "$c"
done
