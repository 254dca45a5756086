#!/bin/bash
# 启动器：构建后在 Robolectric 里启动应用（见 README），命令从标准输入读
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:target/androidx-monitor/classes.jar:$(cat target/cp.txt)" \
    com.welmevex.start.Start "$@"
