#!/bin/bash
# 启动器：构建后在 Robolectric 里启动应用（见 README），命令从标准输入读
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -Dwelmevex.ip=http://127.0.0.1:9020/ -Dwelmevex.channel=127.0.0.1 \
    -cp "target/test-classes:target/classes:target/androidx-monitor/classes.jar:$(cat target/cp.txt)" \
    com.welmevex.start.Start "$@"
