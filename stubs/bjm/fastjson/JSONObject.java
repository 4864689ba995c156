/*
 * Stand-in for the relocated copy of fastjson that the proxy side was built with: the real
 * fastjson JSONObject under the relocated name.
 */
package bjm.fastjson;

public class JSONObject extends com.alibaba.fastjson.JSONObject {
}
