package com.nordalix.mybus;

final class AutoReadNewsStartRunnable implements Runnable {
    final AutoReadNewsService service;

    AutoReadNewsStartRunnable(AutoReadNewsService autoreadnewsservice)
    {
        service = autoreadnewsservice;
    }

    @Override
    public final void run()
    {
        (new Thread(service.reader)).start();
    }
}
