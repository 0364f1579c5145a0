#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, generate-sources). It
#  1. unpacks every .aar dependency, in Maven dependency order, into target/aar/, and copies its
#     classes.jar (and libs/*.jar) into target/classes (test-scoped aars: target/test-classes);
#  2. builds target/android-stub.apk: the public framework attrs/colors/... added after API 29
#     (from android.R in android-all), at their real ids, because aapt 10 only knows API 29;
#  3. runs aapt on src/main/res + every aar's res/ -> target/resources.ap_ and the app's R.java;
#     each library package gets an R whose nested classes extend the app's (same ids everywhere);
#  4. writes com/android/tools/test_config.properties for Robolectric;
# usage: android-resources.sh TARGET_DIR MAIN_AARS_FILE ALL_AARS_FILE ANDROID_ALL_JAR APP_PACKAGE
set -euo pipefail
T=$1 MAIN_AARS=$2 ALL_AARS=$3 ANDROID_ALL=$4 PKG=$5
BASE=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip javap; do
  command -v $tool >/dev/null || { echo "$tool not found: install Debian's aapt, android-framework-res and unzip (see .ci/run)" >&2; exit 1; }
done
[ -f $FW ] || { echo "$FW not found: install Debian's aapt, android-framework-res and unzip (see .ci/run)" >&2; exit 1; }
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Rewrites the aapt2-only syntax of newer libraries into its aapt 1 equivalent, in place ($1 = res/):
#  <id name="x"/>                                    -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/> (styleable) -> <attr name="android:x"/>
#  <dimen name="x">30%</dimen>                        -> <item type="dimen" format="fraction" name="x">30%</item>
#  <macro name="m">value</macro> ... @macro/m         -> value inlined, macro dropped
#  "@id/x" (forward reference) in layout/xml files    -> "@+id/x"
to_aapt1() {
  local macros f; macros=$(mktemp)
  sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#\1 \2#p' "$1"/values*/*.xml > "$macros" 2>/dev/null || true
  { grep -rlE '<id |<macro |@macro/|%</dimen>|<attr format="[^"]*" name="android:|<attr name="android:[^"]*" format=|"@id/' \
      "$1" --include='*.xml' || true; } | while read -r f; do
    awk -v macros="$macros" '
      BEGIN { while ((getline l < macros) > 0) { i = index(l, " "); m[substr(l, 1, i - 1)] = substr(l, i + 1) } }
      /<macro name=/ { next }
      { while (match($0, /@macro\/[A-Za-z0-9_]+/))
          $0 = substr($0, 1, RSTART - 1) m[substr($0, RSTART + 7, RLENGTH - 7)] substr($0, RSTART + RLENGTH)
        print }' "$f" |
    sed -E -e 's#<id (name="[^"]*")[[:space:]]*/>#<item type="id" \1/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g; s#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' \
      -e 's#<dimen (name="[^"]*")>([^<]*%)</dimen>#<item type="dimen" format="fraction" \1>\2</item>#g' \
      -e "$(case $f in */values*) ;; *) echo 's#\"@id/#\"@+id/#g' ;; esac)" > "$f.tmp"
    mv "$f.tmp" "$f"
  done
  rm -f "$macros"
}

# 1. aars (the lists are ':'-separated paths in dependency order, written by dependency:build-classpath)
IFS=: read -r -a all <<< "$(cat "$ALL_AARS")"
main=" $(tr ':' ' ' < "$MAIN_AARS") "
res=() pkgs=()
for aar in "${all[@]}"; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    [ -d "$d/res" ] && to_aapt1 "$d/res"
    out=$T/test-classes; case "$main" in *" $aar "*) out=$T/classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    touch "$d/.done"
  fi
  case "$main" in *" $aar "*) ;; *) continue ;; esac   # only main-scope resources go into the app
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # a library whose R.txt is not empty references its own R class (generated in step 3)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# 2. framework stub: public android resources newer than the API-29 framework-res.apk, real ids
STUB=$T/android-stub
if [ ! -f "$STUB.apk" ]; then
  mkdir -p "$STUB/res/values"
  aapt dump resources $FW | sed -nE 's/^ *spec resource 0x[0-9a-f]+ android:([a-z]+)\/([^:]+): flags=0x4.*/\1 \2/p' \
    | sort -u > "$STUB/known.txt"
  javap -cp "$ANDROID_ALL" -constants 'android.R$attr' 'android.R$color' 'android.R$dimen' \
      'android.R$drawable' 'android.R$string' 'android.R$integer' 'android.R$bool' 'android.R$id' |
    awk -v known="$STUB/known.txt" '
      BEGIN { while ((getline l < known) > 0) k[l] = 1
              v["attr"] = ""; v["color"] = v["drawable"] = "#00000000"; v["dimen"] = "0dp"
              v["string"] = "x"; v["integer"] = "0"; v["bool"] = "false"; v["id"] = ""
              print "<resources>" }
      /class android\.R\$/ { t = $0; sub(/.*android\.R\$/, "", t); sub(/ .*/, "", t) }
      /public static final int .* = / { n = $5; id = $7; sub(/;/, "", id)   # flagged (non-constant) fields skipped
        if ((t " " n) in k) next
        if (t == "attr") print "  <attr name=\"" n "\"/>"
        else print "  <item type=\"" t "\" name=\"" n "\">" v[t] "</item>"
        printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, id }
      END { print "</resources>" }' > "$STUB/res/values/values.xml"
  echo '<manifest package="android"/>' \
    > "$STUB/AndroidManifest.xml"
  aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB.apk"
fi

# 3. resources: app first (highest priority), then libraries in dependency order
G=$T/generated-sources/r
rm -rf "$G"; mkdir -p "$G"
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" "${assets[@]}" \
  -I $FW -I "$STUB.apk" -J "$G" -F "$T/resources.ap_" 2> >(grep -v "^ResourceType W\|^warning: Package not found\|no default translation" >&2)
# Library code reads e.g. androidx.appcompat.R$attr.x: rather than one full copy of R per library
# (aapt --extra-packages, ~3 MB each), make the app's nested classes non-final and extend them:
# getstatic resolves static fields through superclasses, and javac/kotlinc accept the same.
R=$G/${PKG//.//}/R.java
sed -i 's/^    public static final class \([a-z]*\) {/    public static class \1 {/' "$R"
types=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$R")
# the app's code names its resources under these packages too (the same ids)
pkgs+=(com.sy277.app com.sy277.apk.master)

for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$PKG" ] && continue
  mkdir -p "$G/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$G/${p//.//}/R.java"
done

# 4. Robolectric reads this file from the test classpath (keys as AGP writes them)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
