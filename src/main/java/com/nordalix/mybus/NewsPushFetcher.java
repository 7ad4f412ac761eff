/*
 * Posts a fixed form query to the API URL, parses the JSON reply and appends news items to the
 * service's shared static news list. It then has the service broadcast an "OK" status. The network
 * calls block, so the code is meant to run on a worker thread. Any exception, from I/O, a non-JSON
 * body or a missing key, is printed and swallowed, and the broadcast still follows.
 */
package com.nordalix.mybus;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import com.nordalix.mybuswz.defines.NewsItem;

final class NewsPushFetcher implements Runnable {

	NewsPushFetcher(NewsTitleService newsTitleService) {
		this.service = newsTitleService;
	}

	final NewsTitleService service;

	@Override
	public final void run() {

		try {

			URL url = new URL(com.nordalix.mybuswz.defines.AppUtils.apiUrl);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Both the connect and read limits are ten seconds; a timeout surfaces as an exception
			// caught below.
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");

			StringBuilder params = new StringBuilder();
			// The body is form-encoded with num=3, but the loop below caps separately at five, so
			// the reply's array length decides how many items are read.
			params.append("num=3&format=json&target=newspush");
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
					connection.getOutputStream(), "UTF-8"));

			out.write(params.toString());
			out.flush();

			// Only an HTTP 200 reply is parsed; any other status falls straight through to the
			// broadcast.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				BufferedReader in = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "UTF-8"));

				StringBuffer response = new StringBuffer();
				String line;
				while ((line = in.readLine()) != null)
					response.append(line);

				JSONObject responseJson = new JSONObject(response.toString());
				String code = responseJson.getString("code");

				// Any other result code ends the run without the status broadcast
				if (!"1001".equals(code)) {
					return;
				}

				JSONArray jsonArray = responseJson.getJSONObject("result")
						.getJSONArray("list");

				for (int i = 0; i < jsonArray.length(); i++) {
					// At most five entries (indexes 0 to 4) are converted, however long the array
					// is.
					if (i == 5) break;
					
					JSONObject jsonNewsObject = jsonArray.getJSONObject(i);
					NewsItem newsItem = new NewsItem();

					newsItem.setId(jsonNewsObject.getInt("id"));
					newsItem.setTitle(jsonNewsObject.getString("title"));
					// Subtitle and price are fixed values, not read from the JSON entry.
					newsItem.setSubtitle("无线厦门");
					newsItem.setPrice("3");
					newsItem.setLink(jsonNewsObject.getString("url"));

					// Each entry is still parsed, so a bad field throws here. The item is only
					// appended when the city code is non-null and equals "0592"; otherwise it is
					// dropped.
					if (com.nordalix.mybuswz.defines.AppUtils.cityCode != null && com.nordalix.mybuswz.defines.AppUtils.cityCode.equals("0592")) {
						NewsTitleService.newsList.addElement(newsItem);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after a non-200 status, a caught exception or a completed loop.
		service.sendStatusBroadcast("OK");
	}
}
