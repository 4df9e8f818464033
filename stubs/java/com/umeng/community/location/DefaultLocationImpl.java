// Stand-in for the umeng community's default location implementation (nothing in the app asks it for a location).
package com.umeng.community.location;

public class DefaultLocationImpl {
}
