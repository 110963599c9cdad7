/*
 * Room migration object that carries the database schema from version 2 to version 3.
 */
package cn.obsarix.mvvmframe.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DbMigration2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // 在这里编写 从版本2 迁移到 版本3 的SQL语句，传入参数db就是SQLite数据库
    }
}
