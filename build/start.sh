#!/usr/bin/env bash
# README's start command: builds the app, then runs AppStart, which plays the Android host under Robolectric
# (it starts stubs/server too when none is running). Type "tap ID", "type ID TEXT", "back" or "quit" as the user.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -Dserver.ip=127.0.0.1 -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore com.caldemex.sthotel.AppStart
