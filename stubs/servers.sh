#!/usr/bin/env bash
# Starts (start) or stops (stop) every server the app talks to, all on this machine: PostgreSQL
# and the Parse Server (seeded), the blog and Graph stand-ins (standins.js) and GreenMail's SMTP
# server on port 3025. PIDs, logs, the stand-ins' stores and Parse's files go to stubs/run/.
set -euo pipefail
cd "$(dirname "$0")"
run=$PWD/run
greenmail=greenmail-standalone-1.6.15.jar

stop() {
  for pid in "$run"/*.pid; do
    [ -e "$pid" ] || continue
    kill "$(cat "$pid")" 2>/dev/null || true
    rm -f "$pid"
  done
}

start() {
  stop
  mkdir -p "$run"
  [ -d /etc/postgresql/15/main ] || pg_createcluster 15 main >/dev/null
  local psql="runuser -u postgres -- psql -qtA"
  # A postmaster killed with the machine leaves its socket lock behind, and the PID in it may be
  # another postgres process's by now: with no server answering, that lock is stale.
  for _ in $(seq 30); do
    $psql -c "select 1" >/dev/null 2>&1 && break
    rm -f /var/run/postgresql/.s.PGSQL.5432.lock
    pg_ctlcluster 15 main start || sleep 1
  done
  [ "$($psql -c "select 1 from pg_roles where rolname='davi'")" = 1 ] || $psql -c "create user davi password 'davi'"
  [ "$($psql -c "select 1 from pg_database where datname='davi'")" = 1 ] || $psql -c "create database davi owner davi"

  [ -d parse/node_modules/parse-server ] || npm --prefix parse ci --no-audit --no-fund --silent
  (cd "$run" && exec node ../parse/node_modules/parse-server/bin/parse-server ../parse/config.json >parse.log 2>&1) &
  echo $! >"$run/parse.pid"

  cp blog/posts.json "$run/blog-posts.json"
  cp graph/photos.json "$run/graph-photos.json"
  node standins.js "$run/blog-posts.json" "$run/graph-photos.json" >"$run/standins.log" 2>&1 &
  echo $! >"$run/standins.pid"

  [ -f "$run/$greenmail" ] || mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 \
    -DoutputDirectory="$run"
  java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.auth.disabled \
    -jar "$run/$greenmail" >"$run/greenmail.log" 2>&1 &
  echo $! >"$run/greenmail.pid"

  for _ in $(seq 60); do
    curl -sf http://localhost:1337/parse/health >/dev/null && break
    sleep 1
  done
  node parse/seed.js
}

"${1:-start}"
