/*
 * Runs a Task, passing it a component lookup and extra arguments.
 */
package com.heytap.common.component

import com.heytap.common.Task

/**
 * Executor
 */
interface TaskExecutor {
    fun execute(task: Task, lookup: ComponentLookup, vararg args: Any)
}
