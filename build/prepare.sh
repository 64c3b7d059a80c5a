#!/usr/bin/env bash
# Fetches the AARs that the build uses and unpacks each (classes.jar, res, AndroidManifest.xml) under
# target/aars/<name>. Maven resolves the pom's classes.jar paths when it starts, so this runs first.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/aars/.done ] && exit 0
mvn -B -q dependency:copy@aars
for aar in target/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aars/$name
    [[ $name == test-* ]] && dir=target/test-aars/${name#test-}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar" classes.jar res AndroidManifest.xml)
done
touch target/aars/.done
