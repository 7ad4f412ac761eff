/*
 * Looks up the bus routes that serve a stop and posts them as one trimmed string, in a message
 * with what set to 10, to the overlay's routes handler. The lookup runs only when the overlay's
 * category is the bus-stop label or its title is recognised as a station name; the title goes into
 * the packet's phone field with an empty address.
 */
package com.nordalix.mybuswz.mapsearch;

import android.os.Message;

import com.nordalix.mybus.ZhanZhanParamActivity;
import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.EntryListPacket;
import com.nordalix.mybuswz.defines.UserInfoPacket;

final class StopQueryRunnable
  implements Runnable
{
  final PoiOverlay owner;

  StopQueryRunnable(PoiOverlay overlay)
  {
    this.owner = overlay;
  }

  public final void run()
  {
    try
    {
      // A null or different category falls back to the station-name test, which is skipped when
      // the title is null.
      if (((this.owner.category != null) && (this.owner.category.equals("公交站"))) || ((this.owner.title != null) && (ZhanZhanParamActivity.isStationName(this.owner.context, this.owner.title))))
      {
        UserInfoPacket packet = new UserInfoPacket();
        packet.setPhone(this.owner.title);
        packet.setAddress("");
        HttpRequestTask task = new HttpRequestTask(AppUtils.deviceTag, 30, packet, null);
        EntryListPacket entries = EntryListPacket.fromBytes(task.sendRequest());
        String routes = AppUtils.joinRouteNames(entries.getEntries());
        Message message = new Message();
        message.what = 10;
        message.obj = routes.trim();
        this.owner.routesHandler.sendMessage(message);
      }
    }
    catch (Exception e)
    {
      // a failed lookup just leaves the route list empty
    }
  }
}
