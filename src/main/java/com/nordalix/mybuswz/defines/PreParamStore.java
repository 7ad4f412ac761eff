/*
 * Persists the app's global settings as one binary blob stored under "preparam". It restores them
 * into static fields of AppUtils, HttpRequestTask, AdGallery and AlarmSettingPopup.
 * serializePreParams writes every field in a fixed order and savePreParams stores the result.
 * loadPreParams reads the same order back, then rebuilds the server URLs from the restored host
 * and port values. Because the fields carry no tags, the read order and the write order must stay
 * identical, and new fields belong at the end.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.utils.AlarmSettingPopup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PreParamStore {
    public static void loadPreParams(Context context) {
        byte[] data = AppUtils.loadBlob(context, "preparam", "preparam");
        // A missing blob leaves every global at the value it already had, and the URLs below are
        // not rebuilt.
        if (data != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // These 21 leading fields are required. If the blob ends or is corrupt among them,
                // the outer catch runs: values read up to that point stay assigned, and the URLs
                // are not rebuilt.
                AppUtils.cityName = dis.readUTF();
                AppUtils.cityAlias = dis.readUTF();
                AppUtils.cityCode = dis.readUTF();
                AppUtils.appVersionTag = dis.readUTF();
                AppUtils.appName = dis.readUTF();
                AppUtils.serverHost = dis.readUTF();
                AppUtils.versionTag = dis.readUTF();
                AppUtils.busGroupName = dis.readUTF();
                AppUtils.shareSuffix = dis.readUTF();
                AppUtils.sinaWeiboTag = dis.readUTF();
                AppUtils.wechatTag = dis.readUTF();
                AppUtils.qqTag = dis.readUTF();
                AppUtils.appUrlTag = dis.readUTF();
                // maxSearchCount and modeThree are read as 4-byte ints and the two coordinates as
                // 8-byte doubles, matching the writeInt and writeDouble calls in
                // serializePreParams.
                AppUtils.maxSearchCount = dis.readInt();
                AppUtils.userLatitude = dis.readDouble();
                AppUtils.userLongitude = dis.readDouble();
                AppUtils.modeThree = dis.readInt();
                AdGallery.showPortraitGallery = dis.readBoolean();
                AppUtils.mapModeVector = dis.readBoolean();
                AppUtils.isFlagAj = dis.readBoolean();
                AppUtils.beginGpsOnStartApp = dis.readBoolean();
                // Optional trailing fields; missing ones keep their current values.
                try {
                    // Each of these four fields has its own try, so a blob that ends here leaves
                    // this field and every later one unchanged. Once the stream is exhausted, each
                    // following read fails the same way and is skipped.
                    AppUtils.autoStartOnBootup = dis.readBoolean();
                } catch (Exception e) {
                }
                try {
                    HttpRequestTask.phoneId = dis.readUTF();
                } catch (Exception e) {
                }
                try {
                    HttpRequestTask.phoneNumber = dis.readUTF();
                } catch (Exception e) {
                }
                try {
                    AppUtils.statusCodeA = dis.readInt();
                } catch (Exception e) {
                }
                // The remaining fields are read as one block: a failure anywhere in it keeps the
                // fields already read from the block and skips all that follow.
                try {
                    AppUtils.statusCodeC = dis.readInt();
                    AppUtils.modeCodeA = dis.readInt();
                    AppUtils.modeCodeB = dis.readInt();
                    AppUtils.defaultZoomFactor = dis.readDouble();
                    AppUtils.loginStateA = dis.readInt();
                    AppUtils.pageSizeSmall = dis.readInt();
                    AppUtils.servicePhone = dis.readUTF();
                    AppUtils.syncStateA = dis.readInt();
                    AppUtils.syncStateB = dis.readInt();
                    HttpRequestTask.token = dis.readUTF();
                    AppUtils.apiPort = dis.readUTF();
                    AppUtils.weiboUrl = dis.readUTF();
                    AppUtils.loginStateC = dis.readInt();
                    AppUtils.toastTimeout = dis.readInt();
                    AppUtils.isSyncRunning = dis.readBoolean();
                    HttpRequestTask.uid = dis.readUTF();
                    AppUtils.userCity = dis.readUTF();
                    AppUtils.checkStationOnStartApp = dis.readBoolean();
                    AppUtils.isTipEnabled = dis.readBoolean();
                    // AlertTask uses emptyDefaultText as the URI of the alert sound, and a blank
                    // value there selects the bundled sound.
                    AppUtils.emptyDefaultText = dis.readUTF();
                    AppUtils.autoUseRemoteCollection = dis.readBoolean();
                    AppUtils.appDisplayName = dis.readUTF();
                    AppUtils.supportPhone = dis.readUTF();
                    AppUtils.developerName = dis.readUTF();
                    AppUtils.cityKey = dis.readUTF();
                    AppUtils.operatorName = dis.readUTF();
                    AlarmSettingPopup.stationAlarmEnabled = dis.readBoolean();
                    AlarmSettingPopup.distanceAlarmEnabled = dis.readBoolean();
                    AlarmSettingPopup.stationThreshold = dis.readInt();
                    AlarmSettingPopup.distanceThreshold = dis.readDouble();
                    AlarmSettingPopup.alarmMode = dis.readInt();
                    AppUtils.autoStartNewsServiceOnBootup = dis.readBoolean();
                    AppUtils.drawConnectionLine = dis.readBoolean();
                    AdGallery.showLandscapeGallery = dis.readBoolean();
                } catch (Exception e) {
                }
                // The stored portrait gallery flag is overridden here, so it is always true once
                // loading gets this far, whatever the blob held.
                AdGallery.showPortraitGallery = true;
                AppUtils.deviceTag = "http://" + AppUtils.serverHost + ":" + AppUtils.apiPort + "/" + AppUtils.appVersionTag + "/servlet/MyGoServer.HttpPool.HttpHandlerServlet";
                AppUtils.sessionTag = "http://" + AppUtils.versionTag + ":" + AppUtils.apiPort + "/" + AppUtils.appVersionTag + "/servlet/MyGoServer.HttpPool.HttpHandlerServlet";
                // servicePort is not part of the stored record, so tokenTag uses whatever value
                // AppUtils already holds for it.
                AppUtils.tokenTag = "http://" + AppUtils.busGroupName + ":" + AppUtils.servicePort + "/MyTaxiWeb/servlet/MyGoServer.HttpPool.HttpHandlerServlet";
                AppUtils.apiUrl = "http://" + AppUtils.serverHost + ":" + AppUtils.apiPort + "/wxcs/api";
                AppUtils.loginPortalUrl = "http://" + AppUtils.serverHost + ":" + AppUtils.apiPort + "/MyPhone/";
                try {
                    bais.close();
                    dis.close();
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    bais.close();
                    dis.close();
                } catch (Exception e1) {
                }
            } catch (Throwable th) {
                // Throwables that are not Exceptions still close the streams before they propagate
                // to the caller.
                try {
                    bais.close();
                    dis.close();
                } catch (Exception e1) {
                }
                throw th;
            }
        }
    }

    /**
     * Returns null only when a write throws. DataOutputStream.writeUTF throws for a null string or
     * for one whose modified UTF-8 form exceeds 65535 bytes, so every string global written here
     * must be non-null and within that size.
     */
    private static byte[] serializePreParams() {
        boolean hasError;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // The write order must match loadPreParams field for field: the first 21 values form
            // its required prefix, and everything after is read there as optional.
            dos.writeUTF(AppUtils.cityName);
            dos.writeUTF(AppUtils.cityAlias);
            dos.writeUTF(AppUtils.cityCode);
            dos.writeUTF(AppUtils.appVersionTag);
            dos.writeUTF(AppUtils.appName);
            dos.writeUTF(AppUtils.serverHost);
            dos.writeUTF(AppUtils.versionTag);
            dos.writeUTF(AppUtils.busGroupName);
            dos.writeUTF(AppUtils.shareSuffix);
            dos.writeUTF(AppUtils.sinaWeiboTag);
            dos.writeUTF(AppUtils.wechatTag);
            dos.writeUTF(AppUtils.qqTag);
            dos.writeUTF(AppUtils.appUrlTag);
            dos.writeInt(AppUtils.maxSearchCount);
            dos.writeDouble(AppUtils.userLatitude);
            dos.writeDouble(AppUtils.userLongitude);
            dos.writeInt(AppUtils.modeThree);
            dos.writeBoolean(AdGallery.showPortraitGallery);
            dos.writeBoolean(AppUtils.mapModeVector);
            dos.writeBoolean(AppUtils.isFlagAj);
            dos.writeBoolean(AppUtils.beginGpsOnStartApp);
            dos.writeBoolean(AppUtils.autoStartOnBootup);
            dos.writeUTF(HttpRequestTask.phoneId);
            dos.writeUTF(HttpRequestTask.phoneNumber);
            dos.writeInt(AppUtils.statusCodeA);
            dos.writeInt(AppUtils.statusCodeC);
            dos.writeInt(AppUtils.modeCodeA);
            dos.writeInt(AppUtils.modeCodeB);
            dos.writeDouble(AppUtils.defaultZoomFactor);
            dos.writeInt(AppUtils.loginStateA);
            dos.writeInt(AppUtils.pageSizeSmall);
            dos.writeUTF(AppUtils.servicePhone);
            dos.writeInt(AppUtils.syncStateA);
            dos.writeInt(AppUtils.syncStateB);
            dos.writeUTF(HttpRequestTask.token);
            dos.writeUTF(AppUtils.apiPort);
            dos.writeUTF(AppUtils.weiboUrl);
            dos.writeInt(AppUtils.loginStateC);
            dos.writeInt(AppUtils.toastTimeout);
            dos.writeBoolean(AppUtils.isSyncRunning);
            dos.writeUTF(HttpRequestTask.uid);
            dos.writeUTF(AppUtils.userCity);
            dos.writeBoolean(AppUtils.checkStationOnStartApp);
            dos.writeBoolean(AppUtils.isTipEnabled);
            dos.writeUTF(AppUtils.emptyDefaultText);
            dos.writeBoolean(AppUtils.autoUseRemoteCollection);
            dos.writeUTF(AppUtils.appDisplayName);
            dos.writeUTF(AppUtils.supportPhone);
            dos.writeUTF(AppUtils.developerName);
            dos.writeUTF(AppUtils.cityKey);
            dos.writeUTF(AppUtils.operatorName);
            dos.writeBoolean(AlarmSettingPopup.stationAlarmEnabled);
            dos.writeBoolean(AlarmSettingPopup.distanceAlarmEnabled);
            dos.writeInt(AlarmSettingPopup.stationThreshold);
            dos.writeDouble(AlarmSettingPopup.distanceThreshold);
            dos.writeInt(AlarmSettingPopup.alarmMode);
            dos.writeBoolean(AppUtils.autoStartNewsServiceOnBootup);
            dos.writeBoolean(AppUtils.drawConnectionLine);
            dos.writeBoolean(AdGallery.showLandscapeGallery);
            try {
                baos.close();
                dos.close();
                hasError = false;
            } catch (Exception e) {
                e.printStackTrace();
                hasError = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasError = true;
            try {
                baos.close();
                dos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                baos.close();
                dos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw th;
        }
        if (!hasError) {
            return baos.toByteArray();
        }
        return null;
    }

    public static void savePreParams(Context context) {
        byte[] data = serializePreParams();
        // When serialization fails nothing is written, so any previously stored blob stays in
        // place.
        if (data != null) {
            AppUtils.saveBlobTable(context, "preparam", "preparam", data);
        }
    }
}
