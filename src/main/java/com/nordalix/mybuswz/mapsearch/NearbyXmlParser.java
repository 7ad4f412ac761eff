/*
 * Fetches an XML document with a GET request and turns it into a list of NearbyPoi objects using
 * an XmlPullParser. fetchPois opens the connection and hands the stream to parsePois, which walks
 * the events once. An address tag starts a new place, the name, x, y and tel tags after it fill
 * that place, and the closing poi tag adds it to the list.
 */
package com.nordalix.mybuswz.mapsearch;

import android.util.Log;
import android.util.Xml;

import com.nordalix.mybuswz.account.HttpRequestTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class NearbyXmlParser {

    /**
     * 把流转换成Nearby集合
     */
    private static List parsePois(InputStream is) throws IOException,
            XmlPullParserException {
        // The list is created at START_DOCUMENT; the method returns whatever has been built when
        // END_DOCUMENT is reached.
        List list = null;
        NearbyPoi nearbyPoi = null;
        // 获取pull解析引擎
        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(is, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    Log.d("xml", "开始文档");
                    list = new ArrayList();
                    break;
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    Log.d("xml", "开始标签" + tagName);
                    // Each place is created by its address element, so inside a poi the address
                    // must come before name, x, y and tel. Tags seen while nearbyPoi is null are
                    // dropped. For example, <poi><name>A</name><address>B</address></poi> after a
                    // closed poi gives a place with address B and no name.
                    if ("address".equals(tagName)) {
                        nearbyPoi = new NearbyPoi();
                        // nextText reads the element's text and moves the parser to its end tag,
                        // so the next call to next() continues after that element.
                        nearbyPoi.setAddress(parser.nextText());
                        Log.d("jiexi", nearbyPoi.getAddress() + "解析");
                    }
                    if (nearbyPoi != null) {
                        if ("name".equals(tagName)) {
                            nearbyPoi.setName(parser.nextText());
                            Log.d("jiexi", nearbyPoi.getName() + "解析");
                        }
                        if ("x".equals(tagName)) {
                            nearbyPoi.setX(parser.nextText());
                            Log.d("jiexi", nearbyPoi.getX() + "解析");
                        }
                        if ("y".equals(tagName)) {
                            nearbyPoi.setY(parser.nextText());
                            Log.d("jiexi", nearbyPoi.getY() + "解析");
                        }
                        if ("tel".equals(tagName)) {
                            nearbyPoi.setTel(parser.nextText());
                            Log.d("jiexi", nearbyPoi.getTel() + "解析");
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // A poi that closes with no address adds null to the list, because nearbyPoi
                    // is still null at that point.
                    if ("poi".equals(parser.getName())) {
                        list.add(nearbyPoi);
                        nearbyPoi = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return list;
    }

    /**
     * 解析服务器发来的xml文件流
     *
     * @param path 服务器的url加最后的xml路径
     */
    public static List fetchPois(String path) throws IOException,
            XmlPullParserException {
        HttpURLConnection urlConnection = HttpRequestTask.openConnection2(path);
        // 5 * 1000 ms gives a five-second read timeout.
        urlConnection.setReadTimeout(5 * 1000);
        urlConnection.setRequestMethod("GET");
        // The request is made here; network or HTTP failures reach the caller as IOException.
        InputStream is = urlConnection.getInputStream();
        Log.d("xml", "获取输入流" + path);
        return parsePois(is);
    }

}
