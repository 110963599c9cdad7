// Stand-in for JVerification's privacy link entry (cn.jiguang.verifysdk).
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    public PrivacyBean(String name, String url, String separator) {
    }
}
