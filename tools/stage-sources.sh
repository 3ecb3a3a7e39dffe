#!/bin/bash
# Copies src/main/java to target/staged-src, leaving out what build-excludes.txt names (files or folders ending in /,
# relative to src/main/java): the files that don't compile yet. kotlinc and javac compile the staged copy.
set -euo pipefail
cd "${1:-.}"
rm -rf target/staged-src && mkdir -p target/staged-src
# classes of files that left the build must not linger (the AAR classes in target/classes have no de/ or j/ package)
rm -rf target/classes/de target/classes/j
grep -v '^\s*\(#\|$\)' build-excludes.txt | sed 's/\s*#.*//' > target/excludes.txt || true
(cd src/main/java && find . -type f | sed 's|^\./||') | python3 -c '
import sys
ex=[l.strip() for l in open("target/excludes.txt") if l.strip()]
files=set(ex)
dirs=tuple(e for e in ex if e.endswith("/"))
for f in sys.stdin:
    f=f.strip()
    if f not in files and not f.startswith(dirs): print(f)
' > target/staged-files.txt
tar -C src/main/java -cf - -T target/staged-files.txt | tar -C target/staged-src -xf -
echo "stage-sources: $(wc -l < target/staged-files.txt) files built, $(wc -l < target/excludes.txt) entries left out"
