// Stand-in for the umeng community answer to a portrait update.
package com.umeng.comm.core.nets.responses;

public class PortraitUploadResponse {
    public String mIconUrl;
}
