#!/usr/bin/env bash
# README's start command: builds the app, then runs AppStart, which plays the Android host under Robolectric
# (it starts stubs/server too when none is running). Type "tap ID", "type ID TEXT", "enter ID", "refresh", "more",
# "touch ID X,Y ...", "pick FILE", "restart", "back" or "quit" as the user (README, "Start the app").
# "bash build/start.sh server" starts only stubs/server, in the foreground. Other arguments are passed to the JVM as
# settings, e.g. -Damap.location=30.65,104.08,成都市, -Dumeng.user="uid=1;name=Ann" (README, stand-ins) or
# -Dstub.data=FILE (the server's seed data, when this run starts the server).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
mvn -q -B -Dbuild.dir="$T" test-compile dependency:build-classpath -Dmdep.outputFile="$T/classpath.txt" -Dmdep.includeScope=test
if [ "${1:-}" = server ]; then
  exec java -Ddpx.aes.key=sthotelTestKey16 -cp "$T/test-classes:$(cat "$T/classpath.txt")" stubserver.StubServer
fi
exec java -Dserver.ip=127.0.0.1 -Ddpx.aes.key=sthotelTestKey16 -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "$T/test-classes:$T/classes:$(cat "$T/classpath.txt")" org.junit.runner.JUnitCore com.caldemex.sthotel.AppStart
