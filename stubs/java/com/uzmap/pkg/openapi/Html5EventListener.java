// Stand-in for the APICloud listener of a named event sent by the page.
package com.uzmap.pkg.openapi;

public abstract class Html5EventListener {
    private final String name;

    public Html5EventListener(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void onReceive(WebViewProvider sender, Object extra);
}
