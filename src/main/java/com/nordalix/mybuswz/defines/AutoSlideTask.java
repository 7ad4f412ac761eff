/*
 * Background loop that, every four seconds, advances the gallery's current index and posts it to
 * SlideHandler. The index wraps to 0 after the last item. A tick is skipped when there are no
 * items, while the user is touching, or right after a touch ends.
 */
package com.nordalix.mybuswz.defines;

import android.os.Message;

final class AutoSlideTask implements Runnable {
	final AdGallery owner;

	AutoSlideTask(AdGallery g) {
		owner = g;
	}

	@Override
	public final void run() {
		while (true) {
			try {
				Thread.sleep(4 * 1000);

				if (owner.resumePending) {
					owner.resumePending = false;
					continue;
				}
			} catch (InterruptedException e1) {
				// Interrupting the thread is the only way this loop ends.
				return;
			}

			// 整数，从0开始
			if (owner.items == null || owner.items.size() <= 0)
				continue;
			if (owner.touching)
				continue;

			++owner.currentIndex;

			// With 3 items, for example, the index runs 1, 2, 0, 1 and so on.
			if (owner.currentIndex >= owner.items.size()) {
				owner.currentIndex = 0;//滑到头时自动返回首页
			}

			Message msg = owner.handler.obtainMessage(1);

			// arg1,Message是一个最终的类，无法继承，所以只能将索引号通过Message的属性传到主界面
			msg.arg1 = owner.currentIndex;
			owner.handler.sendMessage(msg);
		}
	}
}
