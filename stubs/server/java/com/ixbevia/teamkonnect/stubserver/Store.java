package com.ixbevia.teamkonnect.stubserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records per kind, held in memory for one server run. Seeded from stubserver-seed.json (a
 * kind's key field, the fields the app reads and its records), then changed by the app's
 * uploads. Every record carries the time it last changed on this server, which the SyncDate
 * filters compare against.
 */
final class Store {

	static final class Kind {
		final String name;
		final String[] idFields;
		final List<String> fields = new ArrayList<>();
		final LinkedHashMap<String, Rec> recs = new LinkedHashMap<>();

		Kind(String name, String id) {
			this.name = name;
			this.idFields = id.split(",");
		}
	}

	static final class Rec {
		final Kind kind;
		final JSONObject data;
		long changed;

		Rec(Kind kind, JSONObject data, long changed) {
			this.kind = kind;
			this.data = data;
			this.changed = changed;
		}

		String get(String field) {
			Object v = data.opt(field);
			return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
		}

		String id() {
			return get(kind.idFields[0]);
		}

		/** The record as the app reads it: every field of the kind, "" where unset, no "_" keys. */
		JSONObject out() {
			JSONObject o = new JSONObject();
			try {
				for (String f : kind.fields)
					o.put(f, get(f));
				for (Iterator<String> it = data.keys(); it.hasNext(); ) {
					String k = it.next();
					if (!k.startsWith("_") && !o.has(k))
						o.put(k, get(k));
				}
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			return o;
		}
	}

	private final Map<String, Kind> kinds = new LinkedHashMap<>();

	Store(InputStream seed) throws Exception {
		long start = System.currentTimeMillis();
		JSONObject all = new JSONObject(new String(seed.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("kinds");
		for (Iterator<String> it = all.keys(); it.hasNext(); ) {
			String name = it.next();
			JSONObject def = all.getJSONObject(name);
			Kind k = new Kind(name, def.getString("id"));
			JSONArray fields = def.getJSONArray("fields");
			for (int i = 0; i < fields.length(); i++)
				k.fields.add(fields.getString(i));
			kinds.put(name, k);
			JSONArray recs = def.getJSONArray("records");
			for (int i = 0; i < recs.length(); i++) {
				JSONObject r = recs.getJSONObject(i);
				for (Iterator<String> f = r.keys(); f.hasNext(); ) {
					String key = f.next();
					if (r.get(key) instanceof String)
						r.put(key, relative(r.getString(key), start));
				}
				long changed = r.has("_changed") ? parseDate(r.getString("_changed")) : start;
				put(k, r, changed);
			}
		}
	}

	Kind kind(String name) {
		Kind k = kinds.get(name);
		if (k == null)
			throw new IllegalArgumentException("no kind " + name);
		return k;
	}

	synchronized List<Rec> all(String kind) {
		return new ArrayList<>(kind(kind).recs.values());
	}

	/** The record whose (first) key field equals id, ignoring case as the app's GUIDs vary. */
	synchronized Rec find(String kind, String id) {
		if (id == null || id.isEmpty())
			return null;
		for (Rec r : kind(kind).recs.values())
			if (r.id().equalsIgnoreCase(id))
				return r;
		return null;
	}

	synchronized List<Rec> where(String kind, String field, String value) {
		List<Rec> out = new ArrayList<>();
		for (Rec r : kind(kind).recs.values())
			if (r.get(field).equalsIgnoreCase(value))
				out.add(r);
		return out;
	}

	/**
	 * Adds the record or merges its fields into the stored one with the same key, and marks it
	 * changed now. A record without a key gets a new one.
	 */
	synchronized Rec upsert(String kind, JSONObject in) throws JSONException {
		return put(kind(kind), in, System.currentTimeMillis());
	}

	synchronized void remove(Rec r) {
		r.kind.recs.values().remove(r);
	}

	private Rec put(Kind k, JSONObject in, long changed) throws JSONException {
		if (in.optString(k.idFields[0]).isEmpty())
			in.put(k.idFields[0], UUID.randomUUID().toString().toUpperCase());
		StringBuilder key = new StringBuilder();
		for (String f : k.idFields)
			key.append(in.optString(f).toLowerCase()).append('|');
		Rec r = k.recs.get(key.toString());
		if (r == null) {
			r = new Rec(k, new JSONObject(), changed);
			k.recs.put(key.toString(), r);
		}
		for (Iterator<String> it = in.keys(); it.hasNext(); ) {
			String f = it.next();
			Object v = in.get(f);
			r.data.put(f, v == JSONObject.NULL ? "" : v);
		}
		r.changed = changed;
		return r;
	}

	/** Marks a stored record changed after its fields were set in place. */
	synchronized void touch(Rec r) {
		r.changed = System.currentTimeMillis();
	}

	// ----- dates: the app's "Date(<millis>)" form on records, "yyyy-MM-dd HH:mm:ss" UTC for sync dates

	static String appDate(long millis) {
		return "Date(" + millis + ")";
	}

	static String utc(long millis) {
		return utc(millis, "yyyy-MM-dd HH:mm:ss");
	}

	static String utc(long millis, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(millis);
	}

	/**
	 * A seed date relative to the server's start day (UTC): "Date(today)", "Date(today+9h)",
	 * "Date(today-3d)" in the app's form; any other text as it is.
	 */
	static String relative(String s, long now) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("Date\\(today(?:([+-]\\d+)([dh]))?\\)").matcher(s);
		if (!m.matches())
			return s;
		long t = now - now % 86400000L;
		if (m.group(1) != null)
			t += Long.parseLong(m.group(1)) * (m.group(2).equals("d") ? 86400000L : 3600000L);
		return appDate(t);
	}

	/** Parses a sync date or record date; -1 when empty or unreadable. */
	static long parseDate(String s) {
		if (s == null)
			return -1;
		s = s.trim();
		if (s.isEmpty())
			return -1;
		int open = s.indexOf("Date(");
		if (open >= 0) {
			String digits = s.substring(open + 5).replaceAll("[^0-9-].*$", "");
			try {
				return Long.parseLong(digits);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		for (String p : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
				"dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy" }) {
			SimpleDateFormat f = new SimpleDateFormat(p);
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			f.setLenient(false);
			try {
				return f.parse(s).getTime();
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return -1;
	}
}
