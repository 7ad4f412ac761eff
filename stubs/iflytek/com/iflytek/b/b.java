// Stand-in for the iFlytek speech SDK (closed, not available): only the members the project calls.
// Login identifier passed to com.iflytek.msc.f.a (project file); no member is called.
package com.iflytek.b;

public class b {
}
