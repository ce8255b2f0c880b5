#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) on every build; not meant to be run by hand.
#   $1 = ${project.build.directory}   $2 = ${project.basedir}   $3 = app package
# Reads : target/aars/main.txt, target/aars/test.txt (':'-separated AAR files in class-path order, written
#         just before by dependency:build-classpath), src/main/AndroidManifest.xml, src/main/res, src/main/assets
# Writes: AAR classes  -> target/classes (main AARs), target/test-classes (test-only AARs)
#         R.java       -> target/generated-sources/aapt (app package + each library package whose R is used)
#         resource apk -> target/android/resources.ap_  (+ R.txt), loaded by Robolectric (test_config.properties)
set -euo pipefail
T=$1; B=$2; PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (API 29)
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "missing tools: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi

unpack() {  # $1 = AAR list, $2 = unpack dir, $3 = class dir.  Takes well under a second: always redone.
  rm -rf "$2"; mkdir -p "$2" "$3"
  local aar d j
  for aar in $(tr ':' ' ' < "$1"); do
    d="$2/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi; done
    if [ -d "$d/res" ]; then   # aapt2-era resource syntax -> aapt v1 syntax, same meaning (see notes)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  rm -rf "$3/module-info.class" "$3/META-INF/versions" "$3/META-INF/MANIFEST.MF"
}
unpack "$T/aars/main.txt" "$T/aars/main" "$T/classes"
unpack "$T/aars/test.txt" "$T/aars/test" "$T/test-classes"

# -S order is precedence: the app's res first, then AARs in class-path order (dependents before dependencies).
args=(-S "$B/src/main/res"); used=(); declare -A aar_of
if [ -d "$B/src/main/assets" ]; then args+=(-A "$B/src/main/assets"); fi
for aar in $(tr ':' ' ' < "$T/aars/main.txt"); do
  d="$T/aars/main/$(basename "$aar" .aar)"
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then args+=(-A "$d/assets"); fi
  aar_of[$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)]=$d
  # packages whose R class this AAR's bytecode uses (its own, sometimes a dependency's)
  used+=($(for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -p "$j"; fi; done \
           | grep -aoE '[a-z][a-zA-Z0-9_/]*/R[$][a-z]+' | sed -E 's#/R[$][a-z]+$##; s#/#.#g' | sort -u || true))
done

rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt" "$T/android"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${args[@]}" \
  -J "$T/generated-sources/aapt" --output-text-symbols "$T/android" -F "$T/android/resources.ap_"

# Library R classes (what --extra-packages would give, but only the symbols each library's R.txt names):
# ids/arrays/indices are copied from the R.txt aapt just wrote for resources.ap_, so they always match it.
n=0
for p in $(printf '%s\n' "${used[@]}" | sort -u); do
  [ "$p" = android ] || [ "$p" = "$PKG" ] && continue
  syms="${aar_of[$p]:-}/R.txt"; [ -s "$syms" ] || syms="$T/android/R.txt"   # no R.txt: full copy
  out="$T/generated-sources/aapt/${p//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3
      if (!(k in val)) { miss++; next }
      if (k in seen) next; seen[k] = 1
      if (!($2 in body)) order[++nt] = $2
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (i = 1; i <= nt; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
          print "}"
          if (miss) printf "R of %s: %d symbols of its R.txt are not in this build (skipped)\n", pkg, miss > "/dev/stderr" }
  ' "$T/android/R.txt" "$syms" > "$out"
  n=$((n + 1))
done
echo "aapt: target/android/resources.ap_, R for $PKG and $n library packages"
