package com.dratalia.times.loanfragment;

class GetIDCardFragment$TouchListenerImpl$2
  implements Runnable
{
  final GetIDCardFragment.TouchListenerImpl touchListener;

  GetIDCardFragment$TouchListenerImpl$2(GetIDCardFragment.TouchListenerImpl touchListener)
  {
    this.touchListener = touchListener;
  }

  @Override
  public void run()
  {
    this.touchListener.fragment.anim.setVisibility(8);
  }
}
