package cn.obsarix.comlib

import android.app.Application

/**
 * 应用基类；基础库由 config.LibInitializer 在启动时初始化
 */
open class BaseApplication : Application()
