// Stand-in for Baidu's cloud OCR access token: a small working replacement written for this
// project. The local recogniser needs no token, so this carries nothing.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
