// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), which no registry here serves: the app subclasses it and overrides onReceivedTitle and onProgressChanged, which AgentWeb hands on to it.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
