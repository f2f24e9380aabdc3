/* Stand-in for the Umeng update service: what an update check returns about a new version (this stand-in never has one). */
package com.umeng.update;

public class UpdateResponse {
}
