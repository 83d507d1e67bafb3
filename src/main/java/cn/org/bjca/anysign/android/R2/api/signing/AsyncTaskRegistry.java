/*
 * Keeps a static map from integer id to an AsyncTask that yields SignError, and lets callers
 * replace, query, cancel one or cancel all entries. Every removal path cancels a task that has not
 * reached FINISHED before dropping it. isRunning also prunes entries that are cancelled or
 * finished.
 */
package cn.org.bjca.anysign.android.R2.api.signing;

import android.os.AsyncTask;
import android.util.SparseArray;

/**
 * <strong>异步任务注册表</strong>
 */
public final class AsyncTaskRegistry {
	private static final SparseArray<AsyncTask<Void,Void,SignError>>
                     runningTasks = new SparseArray<AsyncTask<Void,Void,SignError>>();

	private static void cancelAll(){
		final SparseArray<AsyncTask<Void,Void,SignError>> tasks = runningTasks;
		final int count = tasks.size();
		// 倒序遍历，删除元素不影响尚未访问的下标
		for( int ii=count-1; ii>=0; --ii){
			int key = tasks.keyAt(ii);
			AsyncTask<Void,Void,SignError> task = tasks.get(key);
			if(null != task){
				if(task.getStatus() != AsyncTask.Status.FINISHED){
					task.cancel(true);
				}
				tasks.remove(key);
			}
		}
	}

	private static void replaceTask(int id, final AsyncTask<Void,Void,SignError> scopedTask ){
		AsyncTask<Void,Void,SignError> cached = runningTasks.get(id);
		if(null != cached){
			if(cached.getStatus() != AsyncTask.Status.FINISHED){
				cached.cancel(true);
			}
			runningTasks.remove(id);
		}
		// The put comes after any older task is cancelled and removed, so one id never maps to two
		// tasks.
		runningTasks.put(id, scopedTask);
	}

	private static boolean isRunning(int channel) {
		final AsyncTask<Void,Void,SignError> task = runningTasks.get(channel);
		final boolean live =  (task != null) && (!task.isCancelled()) && task.getStatus() != AsyncTask.Status.FINISHED;
		// Removing a stale entry here lowers what runningCount reports afterwards.
		if(!live && task != null){
			runningTasks.delete(channel);
		}
		return live;
	}

	private static int runningCount() {
		// Counts entries, including finished tasks that no removal path has pruned yet.
		return runningTasks.size();
	}

	private static void cancelTask( final int channel ){
		AsyncTask<Void,Void,SignError> task = runningTasks.get(channel);
		if(null != task){
			if(task.getStatus() != AsyncTask.Status.FINISHED){
				task.cancel(true);
			}
			runningTasks.remove(channel);
		}
	}
}
