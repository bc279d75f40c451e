/*
 * Runs a background worker that scans queued files one at a time with a Bitdefender scanner and
 * reports each result to an OnScanListener. Callers enqueue a path with its scanner, label and
 * index into four parallel lists; run polls every 100 ms and, while entries are pending, scanNext
 * handles the head entry and removeHead drops it from all four lists. The lists must stay the same
 * length, because the head of each belongs to the same request.
 */
package com.solrelia.smartmedic.core;

import android.os.Handler;
import android.util.Log;

import com.bitdefender.antimalware.BDAVScanner;
import com.bitdefender.antimalware.a;
import com.raonsecure.mvaccine.crypto.LabelDecoder;
import com.raonsecure.mvaccine.crypto.MessageDecoder;
import com.solrelia.smartmedic.OnScanListener;

import java.util.ArrayList;

/** 비트디펜더 스캔 클래스 */
public final class BDScanThread extends Thread {

	/**
	 * run's loop keeps polling while this is true.
	 */
	boolean running = true;

	/**
	 * Counts every scan attempt, including those where the scanner threw.
	 */
	int scanCount = 0;

	/** 파일 패스 */
	ArrayList filePaths = new ArrayList();

	/** Scanner */
	ArrayList scanners = new ArrayList();

	/** 파일 앞 부분 라벨 */
	ArrayList labels = new ArrayList();

	/**
	 * Per-entry indexes boxed as Integer, kept in step with the other three lists.
	 */
	ArrayList indexes = new ArrayList();

	/** 스캔 처리 상태 리스너 */
	OnScanListener listener;

	/** 메세지 핸들러 */
	Handler handler;

	BDScanThread() {
	}

	/** 처리된 스캔 항목 제거 */
	synchronized void removeHead() {

		filePaths.remove(0);
		scanners.remove(0);
		labels.remove(0);

		indexes.remove(0);
	}

	/** 스캔 enqueue */
	synchronized void enqueue(String path, BDAVScanner scanner, String label, int idx, Handler handler) {

		filePaths.add(path);
		scanners.add(scanner);
		labels.add(label);
		indexes.add(Integer.valueOf(idx));

		// Each enqueue overwrites the handler, so the most recent caller's handler is the one
		// kept.
		this.handler = handler;
	}

	/** 스캔 처리 */
	boolean scanNext() {

		if (filePaths.isEmpty() || scanners.isEmpty())
			return false;

		String file = (String) (filePaths.get(0));

		BDAVScanner scanner = (BDAVScanner) (scanners.get(0));

		String label = (String) (labels.get(0));

		Integer idx = (Integer) (indexes.get(0));

		int isv = 0;
		String msg = "";
		String error = null;

		scanCount++;

		try {
			// A scanner exception leaves isv at 0 and records the exception text, which becomes
			// the message in the error branch below.
			isv = scanner.a(file, 0);
		} catch (a e) {

			e.printStackTrace();
			error = e.toString();
		}

		// 검사 결과 코드 2, 3: 상세 코드와 스캐너 정보 추가
		if (isv == 2 || isv == 3) {

			if (isv == 2) {
				msg += LabelDecoder.decode("");
			} else {
				msg += MessageDecoder.decode("");
			}

			// The detail type picks one of five decoded suffixes (2, 5, 3, 4, or anything else),
			// and the scanner's a() text is appended after it.
			int eType = scanner.b();
			if (eType == 2) {
				msg += LabelDecoder.decode("");
			} else if (eType == 5) {
				msg += MessageDecoder.decode("");
			} else if (eType == 3) {
				msg += LabelDecoder.decode("");
			} else if (eType == 4) {
				msg += MessageDecoder.decode("");
			} else {
				msg += LabelDecoder.decode("");
			}

			msg += scanner.a();
		}

		else if (isv == 1) {
			msg = MessageDecoder.decode("");
		} else if (error != null) {
			// 엔진 오류: 정상 결과 대신 오류 내용을 결과로 알림
			msg = error;
		} else {
			msg = LabelDecoder.decode("");
		}

		String logMsg = label + MessageDecoder.decode("") + msg;

		if (listener != null) {
			// A message equal to the decoded default label is reported as an empty string; any
			// other message is sent with a decoded prefix.
			if (!msg.equalsIgnoreCase(LabelDecoder.decode(""))) {
				listener.onScanResult(file, MessageDecoder.decode("") + msg);
			} else {
				listener.onScanResult(file, "");
			}
		}

		removeHead();

		Log.d(LabelDecoder.decode(""), MessageDecoder.decode("") + logMsg);

		return true;
	}

	/** 대기중인 스캔 파일 갯수 가져오기 */
	synchronized int pendingCount() {
		return filePaths.size();
	}

	/** 스캔 스레드 동작 */
	@Override
	public void run() {
		while (running) {

			try {
				// An interrupt is printed and the loop keeps going; it does not stop the thread.
				Thread.sleep(100);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			if (pendingCount() > 0)
				scanNext();
		}
	}
}
