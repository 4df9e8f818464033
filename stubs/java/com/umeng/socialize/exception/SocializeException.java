// Stand-in for the umeng social error handed to a failed authorization.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
