// Loads this machine's seed data into the running Parse Server with the master key: the old rows
// of "Evento" and "Trabalhos" go, then these come in. Event dates are counted from today, so the
// past event stays past and the upcoming ones stay upcoming.
const fs = require('fs');
const path = require('path');
const config = require('./config.json');

const headers = { 'X-Parse-Application-Id': config.appId, 'X-Parse-Master-Key': config.masterKey };

async function call(method, url, body, type = 'application/json') {
  const res = await fetch(config.serverURL + url, {
    method, headers: { ...headers, 'Content-Type': type },
    body: body === undefined ? undefined : (type === 'application/json' ? JSON.stringify(body) : body),
  });
  if (!res.ok) throw new Error(`${method} ${url}: ${res.status} ${await res.text()}`);
  return res.json();
}

function day(offset, hour) {
  const d = new Date();
  d.setHours(hour, 0, 0, 0);
  d.setDate(d.getDate() + offset);
  return { __type: 'Date', iso: d.toISOString() };
}

const eventos = [
  // created out of order, so the app's ordering is what puts them right
  { nome: 'Festival de Música Sacra', dataInicio: day(5, 19), dataFim: day(7, 22), endereco: 'Parque da Cidade, Brasília' },
  { nome: 'Culto de Louvor', dataInicio: day(-10, 19), dataFim: day(-9, 22), endereco: 'Igreja Central, Goiânia', link_evento: 'https://example.org/culto' },
  { nome: 'Encontro de Jovens', dataInicio: day(20, 9), dataFim: day(20, 18), endereco: 'Ginásio Municipal, Anápolis', link_evento: 'https://example.org/encontro' },
  { nome: 'Noite de Adoração', dataInicio: day(5, 19), dataFim: day(5, 23), endereco: 'Teatro Nacional, Brasília', link_evento: 'https://example.org/adoracao' },
  { nome: 'Show de Lançamento', dataInicio: day(-1, 20), dataFim: day(1, 2), endereco: 'Arena Sul, Goiânia' },
];

const trabalhos = [
  { nome: 'Álbum Caminhos', resumo: 'Primeiro álbum de estúdio', descricao: 'Dez canções gravadas ao vivo em estúdio, com a banda completa.', imagem: 'caminhos.png' },
  { nome: 'DVD Ao Vivo', resumo: 'Gravado em Goiânia', descricao: 'O show de lançamento do álbum, gravado para duas mil pessoas.', imagem: 'ao_vivo.png' },
  { nome: 'Single Esperança', resumo: 'Lançamento de 2026', descricao: 'Uma canção sobre recomeços, com participação do coral da igreja.', imagem: 'esperanca.png' },
];

async function clear(className) {
  const { results } = await call('GET', `/classes/${className}?limit=1000`);
  for (const row of results) await call('DELETE', `/classes/${className}/${row.objectId}`);
}

(async () => {
  await clear('Evento');
  await clear('Trabalhos');
  for (const evento of eventos) await call('POST', '/classes/Evento', evento);
  for (const trabalho of trabalhos) {
    const file = await call('POST', `/files/${trabalho.imagem}`,
      fs.readFileSync(path.join(__dirname, 'images', trabalho.imagem)), 'image/png');
    await call('POST', '/classes/Trabalhos', { ...trabalho, imagem: { __type: 'File', name: file.name } });
  }
  console.log(`seeded ${eventos.length} eventos and ${trabalhos.length} trabalhos`);
})().catch((e) => { console.error(e); process.exit(1); });
