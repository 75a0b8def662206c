package com.selrira.webviewproxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Debug
import unnamed.CharAppender

class PinningReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        var actionName: String
        @JvmField
        var intentLabel: String
        @JvmField
        var contextLabel: String

        init {
            // Each label is rebuilt char by char by xor-ing a key with a stored string
            val actionKey = floatArrayOf(
                    5.6187563F, 30.120335F, 72.951294F, 28.807858F, 34.030914F, 82.631165F,
                    74.86752F, 40.489723F, 39.00499F, 31.298769F, 88.66201F, 1.1239915F,
                    49.78189F, 81.96917F, 51.37928F, 58.816463F, 80.86488F, 18.828283F,
                    100.72359F, 26.543095F, 37.813232F, 85.52579F, 64.25778F, 38.89074F,
                    66.79178F, 10.583911F, 90.10543F, 70.253914F, 41.069187F, 34.733044F,
                    13.731433F, 52.2936F, 44.676365F, 49.504486F)
            var action = ""
            for (i in 0 until 34) {
                action = CharAppender.append(action, (actionKey[i].toInt() xor "".get(i).code).toChar())
            }
            actionName = action

            var intent = ""
            for (i in 0 until 6) {
                intent = CharAppender.append(intent, ("".get(i).code xor "".get(i).code).toChar())
            }
            intentLabel = intent

            val contextKey = floatArrayOf(
                    93.68294F, 26.946163F, 75.25901F, 62.612087F, 98.376236F, 33.731083F, 24.082132F)
            var context = ""
            for (i in 0 until 7) {
                context = CharAppender.append(context, (contextKey[i].toInt() xor "".get(i).code).toChar())
            }
            contextLabel = context

            if (Debug.isDebuggerConnected()) {
                System.exit(-1)
            }
        }
    }

    init {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        if (intent.action == actionName) {
            if (Debug.isDebuggerConnected()) {
                System.exit(-1)
            }
            PinningProxy.nativeProxy().cp9()
        }
    }
}
