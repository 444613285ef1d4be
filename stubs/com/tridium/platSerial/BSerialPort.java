// Stand-in for the host framework's serial port: what a platform's port overrides.
package com.tridium.platSerial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.log.Log;
import javax.baja.serial.BBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;
import javax.baja.sys.BComponent;

public abstract class BSerialPort
  extends BComponent
{
  protected abstract void openPort() throws PortDeniedException;
  public abstract void closePort();
  public abstract void enableReceiveThreshold(int thresh) throws UnsupportedOperationException;
  public abstract void disableReceiveThreshold();
  public abstract boolean isReceiveThresholdEnabled();
  public abstract int getReceiveThreshold() throws UnsupportedOperationException;
  public abstract void enableReceiveTimeout(int time) throws UnsupportedOperationException;
  public abstract void disableReceiveTimeout();
  public abstract boolean isReceiveTimeoutEnabled();
  public abstract int getReceiveTimeout() throws UnsupportedOperationException;
  public abstract InputStream getInputStream() throws IOException;
  public abstract OutputStream getOutputStream() throws IOException;
  public abstract void sendBreak(int duration);
  public abstract void setFlowControlMode(BSerialFlowControlMode flowcontrol) throws UnsupportedOperationException;
  public abstract BSerialFlowControlMode getFlowControlMode();
  public abstract BBaudRate getBaudRate();
  public abstract BSerialDataBits getDataBits();
  public abstract BSerialStopBits getStopBits();
  public abstract BSerialParity getParity();
  public abstract void setSerialPortParams(BBaudRate rate, BSerialDataBits dataBits,
    BSerialStopBits stopBits, BSerialParity parity);
  public abstract void setDTR(boolean state);
  public abstract boolean isDTR();
  public abstract void setRTS(boolean state);
  public abstract boolean isRTS();
  public abstract boolean isCTS();
  public abstract boolean isDSR();
  public abstract boolean isRI();
  public abstract boolean isCD();

  public void setOsPortName(String osPortName)
  {
    this.osPortName = osPortName;
  }

  public String getOsPortName()
  {
    return osPortName;
  }

  public void setPortIndex(int portIndex)
  {
    this.portIndex = portIndex;
  }

  public int getPortIndex()
  {
    return portIndex;
  }

  protected static final Log log = new Log("platSerial");

  private String osPortName;
  private int portIndex;
}
