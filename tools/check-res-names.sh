#!/bin/bash
# Checks that every resource name the code reads exists in aapt's R.txt (target/generated-resources, made by the build):
#  1. every R.<type>.<name> in src/main/java (any of the app's R packages);
#  2. every <Holder>.<field> read from an id holder class (ViewIds, LayoutIds, StringResources, ...): the field exists in
#     the holder, and the holder's value (R.<type>.<name> or a pinned number) is that name in R.txt.
# Prints each name it can't place; exits 1 if there is any. Usage: tools/check-res-names.sh [basedir]
set -uo pipefail
cd "${1:-.}"
SRC=src/main/java; RTXT=target/generated-resources/R.txt
[ -f "$RTXT" ] || { echo "no $RTXT: run the build first" >&2; exit 2; }
fail=0
has() { grep -qE "^int(\[\])? $1 $2 " "$RTXT"; }
# 1. R.<type>.<name> (Java string literals such as Intrinsics messages are skipped)
while read -r t n; do
  has "$t" "$n" || { echo "R.$t.$n: not in R.txt"; fail=1; }
done < <(grep -rhE '\bR\.[a-z]+\.[A-Za-z0-9_]+' "$SRC" | grep -v '^\s*\(//\|\*\|import android\.R\)' | sed 's/"[^"]*"//g' \
         | grep -oE '(^|[^.A-Za-z0-9_]|de\.syvino\.app(\.[a-z0-9_]+)*\.)R\.[a-z]+\.[A-Za-z0-9_]+' | grep -v 'android\.R\.' \
         | sed -E 's/.*R\.([a-z]+)\.([A-Za-z0-9_]+)$/\1 \2/' | sort -u)
# 2. holder classes: files whose fields are all ints/int[] assigned from R or a number
for h in $(grep -rlE 'public static final int(\[\])? [A-Za-z0-9_]+ *(=|;)' "$SRC" --include='*.java' | xargs grep -LE '^\s*(private|public|protected)?\s*(static )?(void|class [A-Za-z]+ extends|[A-Za-z<>]+ [a-z][A-Za-z]*\()'); do
  cls=$(basename "$h" .java); pkg=$(dirname "${h#$SRC/}" | tr / .)
  # values: field -> "type name" (R pointer) or number (pinned; the number must be that name's in R.txt)
  declare -A val=()
  while read -r f v; do val[$f]=$v; done < <(
    sed -nE 's/.*static final int(\[\])? ([A-Za-z0-9_]+) *= *R\.([a-z]+)\.([A-Za-z0-9_]+);.*/\2 \3:\4/p; s/.*static final int ([A-Za-z0-9_]+) *= *((0x)?[0-9a-fA-F]+);.*/\1 \2/p; s/^\s*([A-Za-z0-9_]+)\s*=\s*((0x)?[0-9a-fA-F]+);.*/\1 \2/p' "$h")
  for f in $(grep -rlE "import (static )?$pkg\.$cls(\.|;|$)|^package $pkg;?$|$pkg\.$cls\." "$SRC" | xargs cat | sed 's/"[^"]*"//g' \
             | grep -oE "(^|[^.A-Za-z0-9_]|$pkg\.)$cls\.[A-Za-z_][A-Za-z0-9_]*|import static $pkg\.$cls\.[A-Za-z0-9_]+" | sed 's/.*\.//' | sort -u); do
    v=${val[$f]:-}
    if [ -z "$v" ]; then grep -qE "static final int(\[\])? $f\b" "$h" || { echo "$pkg.$cls.$f: no such field"; fail=1; }; continue; fi
    case $v in
      *:*) has "${v%%:*}" "${v#*:}" || { echo "$pkg.$cls.$f = R.${v%%:*}.${v#*:}: not in R.txt"; fail=1; } ;;
      *) hex=$(printf '0x%08x' "$v"); grep -qE "^int [a-z]+ $f $hex$" "$RTXT" || { echo "$pkg.$cls.$f = $hex: not the number R.txt gives that name"; fail=1; } ;;
    esac
  done
  unset val
done
[ $fail = 0 ] && echo "check-res-names: every resource name the code reads is in R.txt"
exit $fail
