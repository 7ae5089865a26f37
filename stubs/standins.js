/*
 * Stand-ins, on this machine, for two outside servers that can't be had here:
 *  - the blog's JSON API (port 8081): GET /wp-json/posts?filter[posts_per_page]=N gives the stored
 *    posts, newest first and at most N, each with title, content, date, link and
 *    featured_image {source}.
 *  - the Facebook page on the Graph API (port 8082): GET /PAGE/photos?limit=N gives
 *    {"data": [...]}, the stored photos, at most N, each with id, name, link, created_time, source
 *    and images [{source, width, height}].
 * Both serve their images under /images/NAME. Each store is a JSON file, read again on every
 * request: node standins.js BLOG_STORE GRAPH_STORE
 */
const fs = require('fs');
const http = require('http');
const path = require('path');

const [blogStore, graphStore] = process.argv.slice(2);

function serve(port, folder, api) {
  http.createServer((req, res) => {
    const url = new URL(req.url, `http://${req.headers.host}`);
    const image = (name) => `http://${req.headers.host}/images/${name}`;
    if (url.pathname.startsWith('/images/')) {
      fs.readFile(path.join(__dirname, folder, 'images', path.basename(url.pathname)), (err, data) => {
        res.writeHead(err ? 404 : 200, { 'Content-Type': 'image/png' });
        res.end(err ? undefined : data);
      });
      return;
    }
    const body = api(url, image);
    res.writeHead(body === undefined ? 404 : 200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(body === undefined ? '{"error":"not found"}' : JSON.stringify(body));
  }).listen(port, '127.0.0.1');
}

const read = (file) => JSON.parse(fs.readFileSync(file, 'utf8'));
const limit = (value, fallback) => (value === null ? fallback : Math.max(0, parseInt(value, 10) || 0));

serve(8081, 'blog', (url, image) => {
  if (url.pathname !== '/wp-json/posts') return undefined;
  return read(blogStore)
    .sort((a, b) => b.date.localeCompare(a.date))
    .slice(0, limit(url.searchParams.get('filter[posts_per_page]'), 10))
    .map((post, i) => ({
      ID: i + 1, title: post.title, content: post.content, date: post.date, link: post.link,
      featured_image: post.image ? { source: image(post.image) } : null,
    }));
});

serve(8082, 'graph', (url, image) => {
  if (!/^\/[^/]+\/photos$/.test(url.pathname)) return undefined;
  const data = read(graphStore)
    .slice(0, limit(url.searchParams.get('limit'), 25))
    .map((photo) => ({
      id: photo.id, name: photo.name, link: photo.link, created_time: photo.created_time,
      source: image(photo.image), images: [{ source: image(photo.image), width: photo.width, height: photo.height }],
    }));
  return { data };
});
