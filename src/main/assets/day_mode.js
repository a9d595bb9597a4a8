(function(){var s=document.getElementById('vc_night_mode_style');if(s&&s.parentNode){s.parentNode.removeChild(s);}})()
