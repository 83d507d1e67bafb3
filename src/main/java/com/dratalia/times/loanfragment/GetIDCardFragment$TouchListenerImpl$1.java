package com.dratalia.times.loanfragment;

class GetIDCardFragment$TouchListenerImpl$1
  implements Runnable
{
  final GetIDCardFragment.TouchListenerImpl touchListener;

  GetIDCardFragment$TouchListenerImpl$1(GetIDCardFragment.TouchListenerImpl touchListener)
  {
    this.touchListener = touchListener;
  }

  @Override
  public void run()
  {
    this.touchListener.fragment.anim.setVisibility(0);
  }
}
