package uml.tech.bigdata.azkabantimedsyncredudantdbtable.util;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

public class DaprHttpUtil {

    private static final String serviceId = "";  // Service id of your service invocation server


    /**
     * Returns null on any failure, including an unreachable URL or a body that is not a JSON
     * object, so callers must check for null.
     */
    public static JSONObject post(String daprUrl,String params) {
        // Create an HTTP POST request to invoke the service
        HttpRequest postRequest = HttpRequest.post(daprUrl);
        postRequest.body(params);

        // Send the request and print the response
        try {
            HttpResponse postResponse = postRequest.execute();
            System.out.println(postResponse.body());
            return JSONUtil.parseObj(postResponse.body());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
